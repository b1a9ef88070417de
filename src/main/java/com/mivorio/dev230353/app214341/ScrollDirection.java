package com.mivorio.dev230353.app214341;

/**
 * An internal representation of the direction in which to scroll.
 */
enum ScrollDirection {

    /**
     * TO_NEXT is the opposite direction of this value.
     */
    TO_PREVIOUS,

    TO_NEXT
}
