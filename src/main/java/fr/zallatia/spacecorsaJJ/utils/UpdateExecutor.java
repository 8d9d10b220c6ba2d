/*
 * Single-method callback that UpgradeManager runs to apply one version's migration.
 */
package fr.zallatia.spacecorsaJJ.utils;

public interface UpdateExecutor
{

    public void processUpdate();
}
