/*
 * Holds shared static ServiceProvider instances, one for each index from 0 through 27, together
 * with aliases and two Factory lambdas. The lambdas build a NumberFormatterImpl or a
 * CounterHeaderUtils on each get. Each alias points at the same instance as its numbered key, for
 * example timeProvider is provider7, so code that reads either name uses the same factory. A
 * shared key still yields new objects, because the constructor cases of ServiceProvider.get call
 * new on every call.
 */
package app.di2;

import app.headers.CounterHeaderUtils;
import dagger.internal.Factory;
import app.format.NumberFormatterImpl;

/** Each key selects one binding of {@link ServiceProvider} by its index. */
public abstract class ProviderKeys {
    /**
     * The key numbers follow the case numbers of ServiceProvider.get one to one, so index 0 builds
     * a StableIdRegistry. Renumbering a case there silently changes what every key and alias built
     * on it returns.
     */
    public static final ServiceProvider provider0 = new ServiceProvider(0);
    public static final ServiceProvider provider1 = new ServiceProvider(1);
    public static final ServiceProvider provider2 = new ServiceProvider(2);
    public static final ServiceProvider provider3 = new ServiceProvider(3);
    public static final ServiceProvider provider4 = new ServiceProvider(4);
    public static final ServiceProvider provider5 = new ServiceProvider(5);
    public static final ServiceProvider provider6 = new ServiceProvider(6);
    public static final ServiceProvider provider7 = new ServiceProvider(7);
    public static final ServiceProvider provider8 = new ServiceProvider(8);
    public static final ServiceProvider provider9 = new ServiceProvider(9);
    public static final ServiceProvider provider10 = new ServiceProvider(10);
    public static final ServiceProvider provider11 = new ServiceProvider(11);
    public static final ServiceProvider provider12 = new ServiceProvider(12);
    public static final ServiceProvider provider13 = new ServiceProvider(13);
    public static final ServiceProvider provider14 = new ServiceProvider(14);
    public static final ServiceProvider provider15 = new ServiceProvider(15);
    public static final ServiceProvider provider16 = new ServiceProvider(16);
    public static final ServiceProvider provider17 = new ServiceProvider(17);
    public static final ServiceProvider provider18 = new ServiceProvider(18);
    public static final ServiceProvider provider19 = new ServiceProvider(19);
    public static final ServiceProvider provider20 = new ServiceProvider(20);
    public static final ServiceProvider provider21 = new ServiceProvider(21);
    public static final ServiceProvider provider22 = new ServiceProvider(22);
    public static final ServiceProvider provider23 = new ServiceProvider(23);
    public static final ServiceProvider provider24 = new ServiceProvider(24);
    public static final ServiceProvider provider25 = new ServiceProvider(25);
    public static final ServiceProvider provider26 = new ServiceProvider(26);
    /**
     * The last numbered key here, whose case builds a JsonStringConverterFactory. ServiceProvider
     * also answers index 28 with an ExplorationViewModel and any other index with a
     * ScreenDataMapper, but no key in this class reaches either.
     */
    public static final ServiceProvider provider27 = new ServiceProvider(27);

    /** The shared clock (case 7, WallClockMarker) under the name the repository factories read. */
    public static final ServiceProvider timeProvider = provider7;

    /** The shared number formatter the remote stores are built with. */
    public static final Factory<Object> numberFormatter = NumberFormatterImpl::new;

    /** The counter-header helper of the Lorlaza remote store (DependencyFactory2 case 9). */
    public static final Factory<Object> counterHeaderUtils = CounterHeaderUtils::new;

    /** The Lorlaza message DAO's mappers (MixedDaoFactory case 0): cases 15 (ListRecordMapper) and 14 (DataToRecordMapper). */
    public static final ServiceProvider lorlazaMessageToLorlazaMessageEntityMapper = provider15;
    public static final ServiceProvider lorlazaMessageEntityToLorlazaMessageMapper = provider14;
}
