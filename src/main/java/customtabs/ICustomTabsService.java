/*
 * Binder interface to a custom tabs service with two calls, newSession and warmup, and a
 * client-side Proxy that sends each call through a remote IBinder. Each proxy method writes the
 * interface token and then its argument into a request Parcel, and transacts with a fixed code,
 * blocking for the reply. It then rethrows any exception the service wrote into the reply and
 * reads an int in which nonzero means true. Both parcels are recycled in finally, so they are
 * released even when transact or readException throws.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    abstract class Stub extends Binder implements ICustomTabsService {
        public static class Proxy implements ICustomTabsService {
            /**
             * Binder of the remote service; every call goes through it and asBinder returns it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(android.support.customtabs.ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    // Written first so the receiving side can check which interface the call is
                    // for before it reads the arguments.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be an ICustomTabsCallback.Stub; any other implementation
                    // fails this cast with ClassCastException.
                    _data.writeStrongBinder((android.support.customtabs.ICustomTabsCallback.Stub) callback);
                    // Code 3 selects this method on the service side and warmup uses 2, so renumbering
                    // breaks both ends.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean warmup(long value) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(value);
                    // Flags 0 makes this a two-way call that waits for the service's reply before
                    // reading it.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static final int a = 0;
    }

    boolean newSession(android.support.customtabs.ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long value) throws RemoteException;
}
