/*
 * Stand-in for AnyLayer (per.goweii.anylayer, served only by JitPack): the two factories the app
 * calls. Both return a Layer that shows its content in a full-screen container added to the
 * activity's decor view.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

public final class AnyLayer {

    private AnyLayer() {
    }

    /** A dialog layer; the context must be, or wrap, an Activity. */
    public static Layer dialog(Context context) {
        return new Layer(context, null);
    }

    /** A popup layer placed next to the anchor (see Layer.horizontal/vertical). */
    public static Layer popup(View anchor) {
        return new Layer(anchor.getContext(), anchor);
    }
}
