/*
 * ApiRequest subclass whose only addition is a public static instance field.
 */
package app.flow2;

import app.remote.ApiRequest;

public final class SharedApiRequest extends ApiRequest {

    public static SharedApiRequest instance;
}
