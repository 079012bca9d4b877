/*
 * An immutable value pairing a position with a section name, with equality, hashing and text
 * output over both fields.
 */
package com.norrivio.wallpapers;

import kotlin.jvm.internal.Intrinsics;

public final class PagerPosition {
    private final int position;
    private final String section;

    public PagerPosition(int position, String wallpaperSection) {
        this.position = position;
        this.section = wallpaperSection;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PagerPosition) {
                PagerPosition pagerPosition = (PagerPosition) other;
                // areEqual treats two null sections as equal.
                if (this.position == pagerPosition.position && Intrinsics.areEqual(this.section, pagerPosition.section)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // E.g. position 2 with a null section hashes to 2 * 31 + 0 = 62.
        int hash = Integer.hashCode(this.position) * 31;
        return hash + (this.section != null ? this.section.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text labels the section field as wallpaperSection.
        return "PagerPosition(position=" + this.position + ", wallpaperSection=" + this.section + ")";
    }
}
