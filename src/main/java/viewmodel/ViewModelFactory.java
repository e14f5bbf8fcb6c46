/*
 * Resolves a requested view-model class to a provider, trying the exact key first and then the
 * first key that is the class or a subclass of it. Each create call asks that provider for a new
 * instance.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/** Creates view models from the component's map of providers, keyed by class (or a superclass of it). */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<?>, Provider<?>> providers;

    public ViewModelFactory(Map<Class<?>, Provider<?>> providers) {
        this.providers = providers;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<?> provider = providers.get(modelClass);
        if (provider == null) {
            // With several subclass keys, the one chosen depends on the map's iteration order.
            for (Map.Entry<Class<?>, Provider<?>> entry : providers.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        if (provider == null) throw new IllegalArgumentException("Unknown model class " + modelClass);
        return (T) provider.get();
    }
}
