/*
 * Declares another empty final class, also with no members at all.
 */
package com.norrivio.wallpapers;

public final class EmptyPlaceholderTwo {
}
