/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.evrito.formhabits.mine.fragment;

class Placeholder {
}
