/*
 * Schedules runnables on the main looper, optionally grouped under a string key so a whole group
 * can be cancelled at once. A keyed post acquires a reference-counted Ticket from the shared
 * pending map and uses it as the message token. TicketHandler runs the callback and then releases
 * the ticket, dropping the map entry when its count falls to zero. cancel removes the ticket and
 * every queued message tagged with it.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class DelayedRunner {
	public static final Handler mainHandler = new TicketHandler(Looper.getMainLooper());
	public static final Map<String, Ticket> pending = new HashMap<>();
	public static final void release(Ticket ticket) {
		synchronized(pending) {
			ticket.count -= 1;
			if (ticket.count == 0) {
				String key = ticket.key;
				Ticket ticket2 = pending.remove(key);
				// After a cancel and a new acquire, the key may map to a newer ticket, so a late
				// release of the old one puts the newer entry back instead of losing it.
				if (ticket2 != ticket) {
					pending.put(key, ticket2);
				}
			}
		}
	}
 	/**
 	 * Cancelled messages never run, so their releases never happen; the removed ticket is simply
 	 * dropped with its count unchanged.
 	 */
 	public static final void cancel(String key) {
		DelayedRunner.Ticket acquire;
		synchronized(pending) {
			acquire = pending.remove(key);
		}
		if (acquire != null) {
			mainHandler.removeCallbacksAndMessages(acquire);
		}
	}
	public static final void postDelayed(String key, Runnable runnable, long delayMillis) {
		// An empty key posts an untagged runnable, which cancel cannot reach.
		if ("".equals(key)) {
			mainHandler.postDelayed(runnable, delayMillis);
		} else {
			// postAtTime takes an absolute uptime, for example uptime 10000 plus delay 500 gives
			// 10500.
			long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
			mainHandler.postAtTime(runnable, acquire(key), uptimeMillis);
		}
	}
	public static final Ticket acquire(String key) {
		synchronized(pending) {
			Ticket ticket = pending.get(key);
			if (ticket == null) {
				ticket = new DelayedRunner.Ticket(key);
				pending.put(key, ticket);
			}
			ticket.count = ticket.count + 1;
			return ticket;
		}
	}


	public static final class Ticket {
		public int count;
		public final String key;
		public Ticket(String key) {
			count = 0;
			this.key = key;
		}
	}
	public static final class TicketHandler extends Handler {
		public TicketHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void dispatchMessage(Message message) {
			// Ticket-tagged callbacks are routed to handleMessage, because the default dispatch
			// would run the callback without releasing the ticket.
			if (message.getCallback() != null && message.obj instanceof DelayedRunner.Ticket) {
				handleMessage(message);
			} else {
				super.dispatchMessage(message);
			}
		}
		@Override
		public void handleMessage(Message message) {
			Object obj = message.getCallback();
			if (obj == null) {
				super.handleMessage(message);
			} else {
				((Runnable) obj).run();
				DelayedRunner.release((DelayedRunner.Ticket) message.obj);
			}
		}
	}

}
