/*
 * Holds five lists of image-loading components. One holds Decoder2 interceptors and one holds
 * event listener factories. The other three each pair a Mapper, KeyFormatter or Lookup.Factory
 * with a Class. A registry takes its lists as given to its constructor. Builder starts from an
 * existing registry and can append decoder or keyer pairs to its own ArrayLists.
 */
package app.imageload;

import app.data.mapper.Mapper;
import app.image.cachekey.KeyFormatter;
import app.intercept.Decoder2;
import app.lookup.Lookup;
import events.EventListenerFactory;
import sj.l_2;
import tj.s_2;
import tj.u_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ComponentRegistry {

    /**
     * Each list field keeps the exact List reference passed to the constructor.
     */
    public final List<Decoder2> interceptors;
    /**
     * Each l_2 pairs a Mapper with a Class, the same shape addKeyer creates.
     */
    public final List<l_2<Mapper<? extends Object, ? extends Object>, Class<? extends Object>>> keyers;
    public final List<l_2<KeyFormatter<? extends Object>, Class<? extends Object>>> fetcherFactories;
    /**
     * Each l_2 pairs a Lookup.Factory with a Class, the same shape addDecoder creates.
     */
    public final List<l_2<Lookup.Factory<? extends Object>, Class<? extends Object>>> decoderFactories;
    public final List<EventListenerFactory.Factory> eventListenerFactories;

    /**
     * Each argument is stored by reference after an unchecked cast that only changes its declared
     * element type. Nothing is copied, so any later change made through a caller's list shows up
     * in this registry too.
     */
    public ComponentRegistry(List<? extends Decoder2> interceptors, List<? extends l_2<? extends Mapper<? extends Object, ?>, ? extends Class<?>>> keyers, List<? extends l_2<? extends KeyFormatter<? extends Object>, ? extends Class<?>>> fetcherFactories, List<? extends l_2<? extends Lookup.Factory<?>, ? extends Class<?>>> decoderFactories, List<? extends EventListenerFactory.Factory> eventListenerFactories) {
        this.interceptors = (List<Decoder2>) interceptors;
        this.keyers = (List<l_2<Mapper<? extends Object, ? extends Object>, Class<? extends Object>>>) (List) keyers;
        this.fetcherFactories = (List<l_2<KeyFormatter<? extends Object>, Class<? extends Object>>>) (List) fetcherFactories;
        this.decoderFactories = (List<l_2<Lookup.Factory<? extends Object>, Class<? extends Object>>>) (List) decoderFactories;
        this.eventListenerFactories = (List<EventListenerFactory.Factory>) eventListenerFactories;
    }

    /**
     * All five lists start from the same u_2.c value.
     */
    public ComponentRegistry() {
        this(u_2.c, u_2.c, u_2.c, u_2.c, u_2.c);
    }

    /**
     * Keeps five ArrayLists in the registry's field order, seeded from a registry, and offers
     * appenders for decoder and keyer pairs only.
     */
    public static final class Builder {

        public final ArrayList<Decoder2> interceptors;
        public final ArrayList<l_2<Mapper<? extends Object, ? extends Object>, Class<? extends Object>>> keyers;
        public final ArrayList<l_2<KeyFormatter<? extends Object>, Class<? extends Object>>> fetcherFactories;
        public final ArrayList<l_2<Lookup.Factory<? extends Object>, Class<? extends Object>>> decoderFactories;
        public final ArrayList<EventListenerFactory.Factory> eventListenerFactories;

        /**
         * Each registry list goes through s_2.D0, and the ArrayList it returns becomes the
         * matching builder field.
         */
        public Builder(ComponentRegistry registry) {
            this.interceptors = s_2.D0((Collection) registry.interceptors);
            this.keyers = s_2.D0((Collection) registry.keyers);
            this.fetcherFactories = s_2.D0((Collection) registry.fetcherFactories);
            this.decoderFactories = s_2.D0((Collection) registry.decoderFactories);
            this.eventListenerFactories = s_2.D0((Collection) registry.eventListenerFactories);
        }

        /**
         * Appends a (factory, cls) pair after every decoder factory already present, with no check
         * for an existing pair with the same class or factory.
         */
        public final void addDecoder(Lookup.Factory<? extends Object> factory, Class<?> cls) {
            this.decoderFactories.add(new l_2<>(factory, cls));
        }

        /**
         * Appends a (mapper, cls) pair at the end of keyers, with no duplicate check, just as
         * addDecoder does for decoders.
         */
        public final void addKeyer(Mapper<? extends Object, ?> mapper, Class<?> cls) {
            this.keyers.add(new l_2<>(mapper, cls));
        }
    }
}
