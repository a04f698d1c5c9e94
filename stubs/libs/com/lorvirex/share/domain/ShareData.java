// Stand-in for the lorvirex ShareData: the content of a share, only passed along.
package com.lorvirex.share.domain;

public class ShareData {
}
