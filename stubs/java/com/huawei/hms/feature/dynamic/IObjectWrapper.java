package com.huawei.hms.feature.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for HMS base's IObjectWrapper (HMS base is not served on Maven Central): a binder that
 * carries any object between the kit and HMS Core, whose code runs in the same process.
 */
public interface IObjectWrapper extends IInterface {

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements IObjectWrapper {
        private static final String DESCRIPTOR = "com.huawei.hms.feature.dynamic.IObjectWrapper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * @param obj IBinder
         * @return the wrapper held by a local binder, else null
         */
        public static IObjectWrapper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IObjectWrapper ? (IObjectWrapper) local : null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
