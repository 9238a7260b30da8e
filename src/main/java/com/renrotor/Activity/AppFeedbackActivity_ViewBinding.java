/*
 * Connects an AppFeedbackActivity to its layout: the constructor stores the radio group and the
 * problem-description text field in the activity's fields, and wires the send-feedback card so
 * that a click calls sendFeedback through ButterKnife's debouncing listener. unbind may run only
 * once; it clears those fields and removes the click listener.
 */
package com.renrotor.Activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.renrotor.R;

public class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  private View view7f0900d2;

  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AppFeedbackActivity_ViewBinding(final AppFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.edt_describe_problem = Utils.findRequiredViewAsType(source, R.id.edt_describe_problem, "field 'edt_describe_problem'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_send_feedback, "method 'sendFeedback'");
    // The card view is kept so that unbind can remove its listener later.
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    AppFeedbackActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.edt_describe_problem = null;

    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
