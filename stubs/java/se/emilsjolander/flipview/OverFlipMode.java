// Stand-in for the flip view library's over-flip mode (what a flip past the first or last page shows).
package se.emilsjolander.flipview;

public enum OverFlipMode {
    RUBBER_BAND
}
