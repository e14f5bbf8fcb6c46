/*
 * BaseHandler subclass whose only addition is a public static instance field.
 */
package rx.callback;

import base.BaseHandler;

public final class ResponseHandler extends BaseHandler {

    public static ResponseHandler instance;

}
