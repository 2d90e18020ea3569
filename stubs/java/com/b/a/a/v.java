// Stands for the async HTTP library's response handler type (loopj's ResponseHandlerInterface).
package com.b.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

public interface v extends ResponseHandlerInterface {
}
