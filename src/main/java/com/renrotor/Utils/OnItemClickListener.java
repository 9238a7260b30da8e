package com.renrotor.Utils;

/**
 * Row click callback that DownloadProgressFragment's adapter can hold; no caller invokes it, so it
 * declares no methods.
 */
public interface OnItemClickListener {
}
