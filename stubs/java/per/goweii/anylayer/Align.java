/*
 * Stand-in for AnyLayer (per.goweii.anylayer, served only by JitPack): the alignment values a popup
 * layer takes (Layer.direction/horizontal/vertical).
 */
package per.goweii.anylayer;

public final class Align {

    private Align() {
    }

    public enum Direction {
        HORIZONTAL,
        VERTICAL
    }

    /** Where the popup's content sits horizontally, relative to the anchor. */
    public enum Horizontal {
        /** centred on the anchor */
        CENTER,
        /** right edge at the anchor's left edge */
        TO_LEFT,
        /** left edge at the anchor's right edge */
        TO_RIGHT,
        /** left edges aligned */
        ALIGN_LEFT,
        /** right edges aligned */
        ALIGN_RIGHT
    }

    /** Where the popup's content sits vertically, relative to the anchor. */
    public enum Vertical {
        /** centred on the anchor */
        CENTER,
        /** bottom edge at the anchor's top edge */
        ABOVE,
        /** top edge at the anchor's bottom edge */
        BELOW,
        /** top edges aligned */
        ALIGN_TOP,
        /** bottom edges aligned */
        ALIGN_BOTTOM
    }
}
