/*
 * Turns a fixed integer index into one kind of object and builds it again on each get, so one
 * class serves as 29 numbered factories plus a fallback. The index is set once by the constructor,
 * and ProviderKeys holds the shared instances for indexes 0 to 27. Most cases call a no-argument
 * constructor. Case 11 creates a coroutine scope over a new SupervisorJob, and case 26 sets up a
 * logging interceptor before returning it.
 */
package app.di2;

import app.ui.actions.PlaceholderOne;
import app.ui.actions.PlaceholderTwo;

import app.analytics.event.Transformer;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory;
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter;
import com.pelnono.network.adapter.PostThreadRequestApiRepresentationJsonAdapterFactory;
import com.pelnono.network.adapter.PostThreadValidationErrorJsonAdapter;
import com.pelnono.network.adapter.RawJsonAdapter;
import com.pelnono.network.adapter.VoidJsonAdapter;
import com.pelnono.network.retrofit.JsonStringConverterFactory;

import app.content.contracts.WelrezoConfigurationProvider;

import country.CountryConfigurationProvider;

import app.mapper.LorlazaSubscriptionStatusMapper;
import lorlaza.ItemMapper;
import app.mapper.RuleMapper;
import app.mapper.ToggleableUiElementMapper;

import errors.ErrorHandler;

import app.flow2.CoroutineDispatcherProvider;

import app.list.StableIdRegistry;

import app.mapper2.DataToRecordMapper;
import app.mapper2.ListRecordMapper;

import app.common.navigation.ExplorationViewModel;
import app.common.navigation.GlobalErrorMapperFactory;

import app.paging2.WallClockMarker;

import privacyconfig.PrivacyChoiceConfigurationProvider;

import app.screen2.ScreenDataMapper;

import app.screen.validation.DestinationValidator;

import values.ValueMapper;

import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServiceProvider implements Factory<Object> {

    /**
     * Selects the branch of get. Any value outside 0 to 28, negatives included, reaches the
     * default and yields a ScreenDataMapper rather than an error.
     */
    public final int providerIndex;

    public ServiceProvider(int index) {
        providerIndex = index;
    }

    @Override
    public final Object get(){
        // Nothing is cached, so the constructor cases return a distinct object per call. For
        // example, two get calls on index 7 give two separate WallClockMarker instances.
        switch (providerIndex){
            case 0:
                return new StableIdRegistry();
            case 1:
                return new Transformer();
            case 2:
                return new WelrezoConfigurationProvider();
            case 3:
                return new DestinationValidator();
            case 4:
                return new PlaceholderOne();
            case 5:
                return new PlaceholderTwo();
            case 6:
                return new GlobalErrorMapperFactory();
            case 7:
                return new WallClockMarker();
            case 8:
                return new CountryConfigurationProvider();
            case 9:
                return new PrivacyChoiceConfigurationProvider();
            case 10:
                return new CoroutineDispatcherProvider();
            case 11:
                // This is the only case that obtains its value through static calls instead of a
                // constructor: a new scope over its own SupervisorJob.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
            case 12:
                return new ValueMapper();
            case 13:
                return new ItemMapper();
            case 14:
                return new DataToRecordMapper();
            case 15:
                return new ListRecordMapper();
            case 16:
                return new LorlazaSubscriptionStatusMapper();
            case 17:
                return new RuleMapper();
            case 18:
                return new ToggleableUiElementMapper();
            case 19:
                return new ApiErrorRepresentationJsonAdapterFactory();
            case 20:
                return new CriteriaApiRepresentationJsonAdapter();
            case 21:
                return new PostThreadRequestApiRepresentationJsonAdapterFactory();
            case 22:
                return new PostThreadValidationErrorJsonAdapter();
            case 23:
                return new RawJsonAdapter();
            case 24:
                return new VoidJsonAdapter();
            case 25:
                return new ErrorHandler();
            case 26:
                {
                    HttpLoggingInterceptor instance = new HttpLoggingInterceptor();
                    // The level is set to NONE on the instance before it is returned, so every
                    // caller receives the interceptor already at that level.
                    instance.level(HttpLoggingInterceptor.Level.NONE);
                    return instance;
                }
            case 27:
                return new JsonStringConverterFactory();
            case 28:
                return new ExplorationViewModel();
            // Catches every index not listed above, which is why an unknown index cannot fail
            // here.
            default:
                return new ScreenDataMapper();
        }
    }

}
