/*
 * Callback interface that passes a Fragment back from the experience model.
 */
package sylalio.merchantedition.boss.experienceactivity.model;

import android.support.v4.app.Fragment;

public interface ExperienceCallbackListener {
    void  fragment(Fragment fragment);
}
