/*
 * Stand-in for AnyLayer (per.goweii.anylayer, served only by JitPack): the layer built by
 * AnyLayer.dialog(Context) and AnyLayer.popup(View), with the builder methods the app calls.
 *
 * contentView(int) inflates the content at once, so getView(int) works before show(). show() adds a
 * full-screen container to the activity's decor view: its background is the colour resource, it holds
 * the content at the gravity (a popup is placed next to its anchor instead), it runs the in-animator
 * and calls onShow. A tap on the background dismisses if cancelableOnTouchOutside (default true), the
 * back key if cancelableOnClickKeyBack (default true). dismiss() takes the container out of the view
 * hierarchy at once and calls onDismiss; with an out-animator the container keeps being drawn in the
 * decor view's overlay until that animator ends.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class Layer {

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    private final Activity activity;
    private final View anchor;
    private final LayerContainer container;

    private View contentView;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator animatorCreator;
    private OnVisibleChangeListener onVisibleChangeListener;

    private Align.Horizontal horizontal = Align.Horizontal.CENTER;
    private Align.Vertical vertical = Align.Vertical.BELOW;
    private boolean inside = true;

    private boolean showing;
    /** In- or out-animator currently running, if any. */
    private Animator runningAnimator;
    /** Starts the in-animator at the first draw after show(), once the content has its size. */
    private ViewTreeObserver.OnPreDrawListener pendingInAnimation;

    Layer(Context context, View anchor) {
        this.activity = findActivity(context);
        this.anchor = anchor;
        this.container = new LayerContainer(activity);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps that no child took reach here, i.e. taps on the background.
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
                // While the layer shows, the back key never reaches the activity.
                return true;
            }
        });
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalArgumentException("A layer needs an Activity context, got " + context);
    }

    public Layer contentView(int layoutRes) {
        container.removeAllViews();
        // Inflated against the container so the layout's own layout_* attributes apply.
        contentView = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        // Taps on the content must not fall through to the background (which may dismiss).
        contentView.setClickable(true);
        container.addView(contentView);
        return this;
    }

    public Layer backgroundColorRes(int colorRes) {
        backgroundColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Layer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Layer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public Layer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public Layer contentAnimator(AnimatorCreator creator) {
        animatorCreator = creator;
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        onVisibleChangeListener = listener;
        return this;
    }

    /**
     * Accepted for the popup chain; horizontal(...) and vertical(...) already fix where the popup goes
     * in this stand-in, so the direction changes nothing.
     */
    public Layer direction(Align.Direction direction) {
        return this;
    }

    public Layer horizontal(Align.Horizontal horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    public Layer vertical(Align.Vertical vertical) {
        this.vertical = vertical;
        return this;
    }

    /** Popup: keep the content inside the screen (moved, and shrunk where it does not fit). */
    public Layer inside(boolean inside) {
        this.inside = inside;
        return this;
    }

    /** A view of the content, by id; works as soon as contentView(int) was called. */
    public <V extends View> V getView(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public Layer show() {
        if (showing) {
            return this;
        }
        if (contentView == null) {
            throw new IllegalStateException("contentView(int) must be called before show()");
        }
        // Ends a dismiss animation still running; its end listener takes the container out of the overlay.
        cancelRunningAnimator();
        resetContentTransform();

        container.setBackgroundColor(backgroundColor);
        if (anchor == null) {
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        container.requestFocus();

        if (animatorCreator != null) {
            pendingInAnimation = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    removePendingInAnimation();
                    Animator in = animatorCreator.createInAnimator(contentView);
                    if (in != null) {
                        runningAnimator = in;
                        in.start();
                    }
                    return true;
                }
            };
            container.getViewTreeObserver().addOnPreDrawListener(pendingInAnimation);
        }

        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
        return this;
    }

    public Layer dismiss() {
        if (!showing) {
            return this;
        }
        showing = false;
        removePendingInAnimation();
        cancelRunningAnimator();

        ViewGroup decor = (ViewGroup) container.getParent();
        Animator out = animatorCreator == null ? null : animatorCreator.createOutAnimator(contentView);
        if (out == null || decor == null) {
            if (decor != null) {
                decor.removeView(container);
            }
        } else {
            // The overlay takes the container out of the view hierarchy now and keeps drawing it
            // until the out-animator ends (or is cancelled by a new show()).
            final ViewGroupOverlay overlay = decor.getOverlay();
            overlay.add(container);
            runningAnimator = out;
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    overlay.remove(container);
                    if (runningAnimator == animation) {
                        runningAnimator = null;
                    }
                }
            });
            out.start();
        }

        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onDismiss(this);
        }
        return this;
    }

    private void cancelRunningAnimator() {
        if (runningAnimator != null) {
            Animator animator = runningAnimator;
            runningAnimator = null;
            animator.cancel();
        }
    }

    private void removePendingInAnimation() {
        if (pendingInAnimation != null) {
            ViewTreeObserver observer = container.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(pendingInAnimation);
            }
            pendingInAnimation = null;
        }
    }

    /** Undoes what an earlier out-animator left on the content, so a new show() starts clean. */
    private void resetContentTransform() {
        contentView.setTranslationX(0f);
        contentView.setTranslationY(0f);
        contentView.setAlpha(1f);
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
    }

    /** Full-screen container; for a popup it places the content next to the anchor. */
    private final class LayerContainer extends FrameLayout {

        LayerContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (anchor == null || !inside || contentView == null || contentView.getParent() != this) {
                return;
            }
            int[] a = anchorBounds();
            int availableWidth = getMeasuredWidth();
            if (horizontal == Align.Horizontal.TO_LEFT) {
                availableWidth = a[0];
            } else if (horizontal == Align.Horizontal.TO_RIGHT) {
                availableWidth = getMeasuredWidth() - a[2];
            }
            int availableHeight = getMeasuredHeight();
            if (vertical == Align.Vertical.ABOVE) {
                availableHeight = a[1];
            } else if (vertical == Align.Vertical.BELOW) {
                availableHeight = getMeasuredHeight() - a[3];
            }
            availableWidth = Math.max(availableWidth, 0);
            availableHeight = Math.max(availableHeight, 0);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            if (width > availableWidth || height > availableHeight) {
                contentView.measure(
                        MeasureSpec.makeMeasureSpec(Math.min(width, availableWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.min(height, availableHeight), MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (anchor == null || contentView == null || contentView.getParent() != this) {
                return;
            }
            int[] a = anchorBounds();
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            int x;
            switch (horizontal) {
                case TO_LEFT:
                    x = a[0] - width;
                    break;
                case TO_RIGHT:
                    x = a[2];
                    break;
                case ALIGN_LEFT:
                    x = a[0];
                    break;
                case ALIGN_RIGHT:
                    x = a[2] - width;
                    break;
                default:
                    x = (a[0] + a[2] - width) / 2;
                    break;
            }
            int y;
            switch (vertical) {
                case ABOVE:
                    y = a[1] - height;
                    break;
                case BELOW:
                    y = a[3];
                    break;
                case ALIGN_TOP:
                    y = a[1];
                    break;
                case ALIGN_BOTTOM:
                    y = a[3] - height;
                    break;
                default:
                    y = (a[1] + a[3] - height) / 2;
                    break;
            }
            if (inside) {
                x = Math.max(0, Math.min(x, getWidth() - width));
                y = Math.max(0, Math.min(y, getHeight() - height));
            }
            contentView.layout(x, y, x + width, y + height);
        }

        /** The anchor's left, top, right, bottom in this container's coordinates. */
        private int[] anchorBounds() {
            int[] anchorLocation = new int[2];
            int[] ownLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            getLocationInWindow(ownLocation);
            int l = anchorLocation[0] - ownLocation[0];
            int t = anchorLocation[1] - ownLocation[1];
            return new int[]{l, t, l + anchor.getWidth(), t + anchor.getHeight()};
        }
    }
}
