// Stand-in for the QQ Open SDK's NetworkUnavailableException: only its type is used.
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
}
