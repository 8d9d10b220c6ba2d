/*
 * Kinds of civil ship that getCivilByType can be asked to build.
 */
package fr.zallatia.spacecorsaJJ.business.world.civil;

public  enum CivilType {

    TURTULE, SQUID, TRANSPORTEUR, GUARDIAN, POLICE;
}
