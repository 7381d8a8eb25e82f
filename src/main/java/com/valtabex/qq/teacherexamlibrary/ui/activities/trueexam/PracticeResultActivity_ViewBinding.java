package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeRelativeLayout;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.CircleProgressBar;

public class PracticeResultActivity_ViewBinding implements Unbinder {
  private PracticeResultActivity target;

  private View cvAdvertiseView;
  private View ivBackView;
  private View stvDownloadView;

  public PracticeResultActivity_ViewBinding(PracticeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeResultActivity_ViewBinding(final PracticeResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightBite = Utils.findRequiredViewAsType(source, R.id.tv_right_bite, "field 'mTvRightBite'", TextView.class);
    target.mWrongNum = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'mWrongNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_advertise, "field 'mCvAdvertise' and method 'onViewClicked'");
    target.mCvAdvertise = Utils.castView(view, R.id.cv_advertise, "field 'mCvAdvertise'", CardView.class);
    cvAdvertiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_advertise = Utils.findRequiredViewAsType(source, R.id.iv_advertise, "field 'iv_advertise'", ImageView.class);
    target.mCircleLoading = Utils.findRequiredViewAsType(source, R.id.circle_loading, "field 'mCircleLoading'", CircleProgressBar.class);
    target.srl_download = Utils.findRequiredViewAsType(source, R.id.srl_download, "field 'srl_download'", ShapeRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_download, "method 'onViewClicked'");
    stvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightBite = null;
    target.mWrongNum = null;
    target.mTvTotalNum = null;
    target.mCvAdvertise = null;
    target.iv_advertise = null;
    target.mCircleLoading = null;
    target.srl_download = null;

    cvAdvertiseView.setOnClickListener(null);
    cvAdvertiseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvDownloadView.setOnClickListener(null);
    stvDownloadView = null;
  }
}
