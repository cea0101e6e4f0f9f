/*
 * Cancels every notification whose push message type matches the key: count() looks them up
 * through the displayer's notification repository, passes the list to cancelNotifications, and
 * returns 1.
 */
package app.config;

import app.ui.actions.TemplateNotificationDisplayer;

import model.Source;

public final class SaveStringWorker extends Source {
    public final String key;
    public final TemplateNotificationDisplayer repository;

    public SaveStringWorker(TemplateNotificationDisplayer templateNotificationDisplayer, String key) {
        this.repository = templateNotificationDisplayer;
        this.key = key;
    }

    @Override // model.Source
    public final int count() {
        TemplateNotificationDisplayer templateNotificationDisplayer = this.repository;
        templateNotificationDisplayer.cancelNotifications(templateNotificationDisplayer.getNotificationRepository().getByPushMessageType(this.key));
        return 1;
    }
}
