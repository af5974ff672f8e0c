// Stand-in for the support library's notification compat; hands on to android.app.Notification.
package b.e.f;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class g_2 {
    public static class a_2 {
        final Notification.Action action;

        a_2(Notification.Action action) { this.action = action; }

        public static class a_3 {
            private final Notification.Action.Builder builder;

            public a_3(int icon, CharSequence title, PendingIntent intent) {
                builder = new Notification.Action.Builder(icon, title, intent);
            }

            public a_2 a() { return new a_2(builder.build()); }
        }
    }

    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public e_2 a(b.k.k.a_2 style) { builder.setStyle(style.style); return this; }

        public e_2 a(a_2 action) { builder.addAction(action.action); return this; }

        public e_2 a(CharSequence title) { builder.setContentTitle(title); return this; }

        public e_2 b(CharSequence text) { builder.setContentText(text); return this; }

        public e_2 e(int icon) { builder.setSmallIcon(icon); return this; }

        public e_2 a(String channelId) { builder.setChannelId(channelId); return this; }

        public e_2 a(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public e_2 a(Uri sound) { builder.setSound(sound); return this; }

        public Notification a() { return builder.build(); }
    }
}
