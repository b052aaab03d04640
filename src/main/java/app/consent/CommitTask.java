/*
 * Runnable that synchronously commits the given preferences editor's pending changes when run;
 * commit's boolean result is ignored.
 */
package app.consent;

import android.content.SharedPreferences;

public final class CommitTask implements Runnable {
    public final SharedPreferences.Editor editor;

    @Override
    public final void run() {
        this.editor.commit();
    }

    public CommitTask(final SharedPreferences.Editor editor) {
        super();
        this.editor = editor;
    }
}
