/*
 * The builder for API 31 and up; empty insets are built as from API 30.
 */
package compat.insets;

public class InsetsBuilderApi31 extends InsetsBuilderApi30 {
}
