package review.service;

import J7.S;

/** Task that can be performed in the scope of managing the connection to the remote service. */
public final class ServiceTask extends CallbackRunnable {
    public final int kind;
    public final Object target;

    /**
     * The target's type depends on kind: a ReviewServiceConnection for 0, otherwise an S whose b
     * field is the owning connection.
     */
    public ServiceTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doWork() {
        switch(this.kind) {
            // kind 0: unbind from the service and fail the pending callbacks
            case 0: {
                ReviewServiceConnection connection = (ReviewServiceConnection) this.target;
                // Unbinding happens only while a service is held. The pending callbacks are failed
                // either way.
                if(connection.service != null) {
                    connection.logger.a("Unbind from service.", new Object[0]);
                    S serviceConnection = connection.connection;
                    connection.context.unbindService(serviceConnection);
                    connection.bound = false;
                    connection.service = null;
                    connection.connection = null;
                }

                // Runs after the state is cleared, so the callbacks see the connection as already
                // unbound.
                connection.notifyBinderDied();
                return;
            }
            // any other kind: target is the service connection; stop watching the binder
            default: {
                S serviceConnection = (S) this.target;
                ReviewServiceConnection owner = (ReviewServiceConnection) serviceConnection.b;
                owner.logger.a("unlinkToDeath", new Object[0]);
                // This needs a live service, because the death recipient is detached from its
                // binder before the reference is cleared.
                owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
                ReviewServiceConnection current = (ReviewServiceConnection) serviceConnection.b;
                current.service = null;
                current.bound = false;
                return;
            }
        }
    }
}
