/*
 * Builds centered AnyLayer dialogs: a confirm/cancel notice, a titled dialog with a close icon, a
 * consent dialog with links to the agreement and privacy documents, and a copy-link dialog. The
 * first three share one static layer field, and each call overwrites it. Each call also stores its
 * confirm callback in a static field, but the click listeners read the method parameter, which
 * shadows that field. Buttons are wired in onShow, and the confirm actions run the callback before
 * dismissing. copyLink keeps its layer in a separate field and copies through KeyboardUtils.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class PopDialogUtils {
    /**
     * Holds the most recent dialog from popCommonDialog, popCustomDialog or popPrivateDialog; each
     * of those calls overwrites it.
     */
    private static Layer mAnyLayerNotice;

    public static void popCommonDialog(Context context, String content, OnConfirmClick mOnConfirmClick) {
        // This stores the callback in the static field. Inside this method, though, the parameter
        // shadows the field, so the listener below calls the callback passed to this call.
        PopDialogUtils.mOnConfirmClick = mOnConfirmClick;
        // A centered notice with confirm and cancel buttons that slides in from the bottom and out
        // to the bottom over a dimmed background.
        mAnyLayerNotice = AnyLayer.dialog(context)
                .contentView(R.layout.pop_item_notice)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {

                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);

                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // The views are looked up each time the layer shows, and their click
                        // listeners are set again on every show.
                        TextView tvContent = layer.getView(R.id.tv_content);
                        TextView tvCancel = layer.getView(R.id.tv_cancel);
                        TextView tvConfirm = layer.getView(R.id.tv_confirm);
                        tvContent.setText(content);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The callback runs before dismissal, so it fires while the dialog
                                // is still on screen. Cancel only dismisses and never calls the
                                // callback.
                                mOnConfirmClick.OnConfirmClickListener();
                                layer.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        mAnyLayerNotice.show();
    }

    /**
     * Each dialog method writes this field. The listeners inside those methods read the method
     * parameter instead, because the parameter shadows this field.
     */
    private static OnConfirmClick mOnConfirmClick;

    /**
     * A single-method callback that runs when the user accepts a dialog, through confirm or the
     * "know" button.
     */
    public interface OnConfirmClick {
        void OnConfirmClickListener();
    }

    /**
     * Works like popCommonDialog but adds a title. The "know" button runs the callback and then
     * dismisses; the close icon only dismisses.
     */
    public static void popCustomDialog(Context context, String title, String content, OnConfirmClick mOnConfirmClick) {
        PopDialogUtils.mOnConfirmClick = mOnConfirmClick;
        mAnyLayerNotice = AnyLayer.dialog(context)
                .contentView(R.layout.pop_item_custom_dialog)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {

                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);

                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        TextView tvTitle = layer.getView(R.id.tv_title);
                        TextView tvContent = layer.getView(R.id.tv_content);
                        TextView tvKnow = layer.getView(R.id.tv_know);
                        ImageView ivClose = layer.getView(R.id.iv_close);

                        // The title and content come from the strings captured from this call and
                        // are set anew each time the layer shows.
                        tvTitle.setText(title);
                        tvContent.setText(content);
                        tvKnow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnConfirmClick.OnConfirmClickListener();
                                layer.dismiss();
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        mAnyLayerNotice.show();
    }

    /**
     * A consent dialog that touching outside or pressing back cannot dismiss, so the user must
     * either agree or disagree. It takes an Activity because disagreeing finishes it.
     */
    public static void popPrivateDialog(Activity context, String content, OnConfirmClick mOnConfirmClick) {
        PopDialogUtils.mOnConfirmClick = mOnConfirmClick;
        mAnyLayerNotice = AnyLayer.dialog(context)
                .contentView(R.layout.pop_item_private_dialog)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {

                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);

                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        TextView tvContent = layer.getView(R.id.tv_content);
                        TextView tvKnow = layer.getView(R.id.tv_know);
                        TextView tvNoAgree = layer.getView(R.id.tv_no_agree);
                        TextView tvUserXy = layer.getView(R.id.tv_user_xy);
                        TextView tvPrivateZc = layer.getView(R.id.tv_private_zc);

                        TextView tvPrivateUser = layer.getView(R.id.tv_private_user);

                        // The span for the user agreement phrase. It opens CommonRichTextActivity
                        // with type 3, the agreement title and ConstantInfo.useArgumentUrl.
                        ClickableSpan UserAgreementSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                context.startActivity(new Intent(context, CommonRichTextActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("title", "用户协议")
                                        .putExtra("rich", ConstantInfo.useArgumentUrl));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Only the color is set and super is not called, so the phrase is
                                // drawn in orange without the default link underline.
                                ds.setColor(context.getResources().getColor(R.color.orange));
                            }
                        };
                        // The span for the privacy phrase. It opens the same activity with type 3,
                        // the privacy title and ConstantInfo.privacyArgumentUrl.
                        ClickableSpan UserPrivacySpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                context.startActivity(new Intent(context, CommonRichTextActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("title", "隐私政策")
                                        .putExtra("rich", ConstantInfo.privacyArgumentUrl));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.orange));
                            }
                        };

                        // The span offsets are character indices into this exact string. Index 18
                        // to 26 (end exclusive) covers 《用户服务协议》, eight characters including
                        // brackets, and 27 to 33 covers 《隐私政策》, six characters. Any change to the
                        // wording means recounting both ranges.
                        SpannableString ss = new SpannableString("为了更好的保护您的权益，请您认真阅读《用户服务协议》和《隐私政策》的全部内容，同意并接受全部条款后，开始使用我们的产品和服务。");
                        ss.setSpan(UserAgreementSpan, 18, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(UserPrivacySpan, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without a LinkMovementMethod, taps on the spans would not reach their
                        // onClick.
                        tvPrivateUser.setMovementMethod(LinkMovementMethod.getInstance());
                        // append adds the text after whatever the layout already puts in this
                        // view, and it appends again each time onShow fires.
                        tvPrivateUser.append(ss);
                        tvKnow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Agreeing runs the caller's callback first and then closes the
                                // dialog.
                                mOnConfirmClick.OnConfirmClickListener();
                                layer.dismiss();
                            }
                        });
                        tvNoAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Disagreeing closes the dialog and then finishes the host
                                // activity, since the dialog offers no other way out.
                                layer.dismiss();
                                context.finish();
                            }
                        });
                        // These separate views open the same two documents as the spans, with
                        // identical extras.
                        tvUserXy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, CommonRichTextActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("title", "用户协议")
                                        .putExtra("rich", ConstantInfo.useArgumentUrl));
                            }
                        });
                        tvPrivateZc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, CommonRichTextActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("title", "隐私政策")
                                        .putExtra("rich", ConstantInfo.privacyArgumentUrl));
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        mAnyLayerNotice.show();
    }

    /**
     * Kept apart from mAnyLayerNotice, so showing a copy-link dialog does not overwrite the notice
     * slot, and the reverse holds too.
     */
    private static Layer mAnyLayerLink;

    //复制链接
    public static void copyLink(Activity activity, String linkUrl) {
        // A centered dialog with a single copy button that slides in from the bottom over a dimmed
        // background.
        mAnyLayerLink = AnyLayer.dialog(activity)
                .contentView(R.layout.pop_copy_link)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {

                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);

                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        TextView tvCopyLink = layer.getView(R.id.tv_copy_link);
                        tvCopyLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //复制链接
                                KeyboardUtils.copyText(linkUrl, activity);
                                // KeyboardUtils.copyText already shows the success toast, so this
                                // click only needs to dismiss the layer.
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        mAnyLayerLink.show();

    }
}
