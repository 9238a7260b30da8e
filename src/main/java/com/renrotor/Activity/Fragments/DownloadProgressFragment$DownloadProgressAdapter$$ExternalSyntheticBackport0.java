/*
 * An empty final class that declares no fields or methods.
 */
package com.renrotor.Activity.Fragments;

public final class DownloadProgressFragment$DownloadProgressAdapter$$ExternalSyntheticBackport0 {
}
