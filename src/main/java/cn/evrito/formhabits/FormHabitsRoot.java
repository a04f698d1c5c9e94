/*
 * Declares an empty final class with no members or behavior.
 */
package cn.evrito.formhabits;

public final class FormHabitsRoot{
}
