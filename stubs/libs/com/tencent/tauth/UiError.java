// Stand-in for the QQ Open SDK's UiError: only its type is used (the stand-in never reports one).
package com.tencent.tauth;

public class UiError {
}
