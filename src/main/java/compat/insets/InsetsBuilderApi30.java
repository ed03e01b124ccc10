/*
 * The builder for API 30 and up; empty insets are built as from API 29.
 */
package compat.insets;

public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
