// Stand-in for the QQ Open SDK's HttpStatusException: only its type is used.
package com.tencent.open;

public class HttpStatusException extends Exception {
}
