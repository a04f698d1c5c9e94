package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * A banner item of getActivity, shown by SlideShowView. Its readers are not in the tree, so no
 * property is known.
 */
public class ActivityBar implements Serializable {
}
