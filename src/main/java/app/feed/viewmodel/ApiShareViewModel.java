/*
 * Base for share view models that also use restApi2; after the superclass constructor injects,
 * this constructor builds another component and injects again.
 */
package app.feed.viewmodel;

import com.oblalin.aurora.zeus.network.RestAPIInterface;

import app.dialogs.DialogHelper;


public abstract class ApiShareViewModel extends BaseShareViewModel {

    public RestAPIInterface restApi2;

    public ApiShareViewModel() {
        injection.ComponentBuilder builder = injection.ComponentBuilder.builder();
        builder.networkModule = new retrofit2.a_2();
        builder.build().inject(this);
    }
}
