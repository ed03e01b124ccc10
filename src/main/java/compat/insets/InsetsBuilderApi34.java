/*
 * The builder for API 34 and up; empty insets are built as from API 31.
 */
package compat.insets;

public class InsetsBuilderApi34 extends InsetsBuilderApi31 {
}
