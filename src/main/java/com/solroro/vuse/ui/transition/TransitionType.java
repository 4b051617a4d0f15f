package com.solroro.vuse.ui.transition;

/**
 *  Enumeration of all the screen transition animations
 */
public enum TransitionType {
    /** Card flip transitions */
    CARD_FLIP_RIGHT,
    CARD_FLIP_LEFT,
    /** Fade in / out transition */
    CROSSFADE,
    /** New screen slides in from the bottom edge over the old one */
    SLIDE_TO_COVER,
    /** Slide transition along the bottom edge of the screen */
    SLIDE_TO_REVEAL,
    /** Slide left and slide right transitions */
    SLIDE_LEFT,
    /**
     * Every constant needs a matching case in TransitionFactory.create, which otherwise returns
     * null.
     */
    SLIDE_RIGHT,
}
