/*
 * Declares a package-private class with no fields or methods.
 */
package cn.evrito.formhabits.socialaccount;

class EmptyPlaceholder {
}
