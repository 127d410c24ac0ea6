/*
 * Notifies the experience view that a fragment event has occurred.
 */
package sylalio.merchantedition.boss.experienceactivity.view;

public interface ExperienceActivityView {
   void  fragment();
}
