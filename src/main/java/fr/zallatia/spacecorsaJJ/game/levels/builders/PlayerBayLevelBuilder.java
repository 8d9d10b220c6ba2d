/*
 * Builds the multiplayer player bay level, whose content depends on MultiplayerGame.gameType and
 * MultiplayerGame.team. In team deathmatch, six portals in mirrored pairs on the positive and
 * negative x sides go into the element list, and six glowing arrows go into the level's draw-only
 * list. Each portal's colour depends on whether the local team is Team.A. Other game types get
 * only the player ship. Every level has a black background with a red planet at the origin.
 */
package fr.zallatia.spacecorsaJJ.game.levels.builders;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.business.Element;
import fr.zallatia.spacecorsaJJ.business.factory.GamePools;
import fr.zallatia.spacecorsaJJ.business.player.PlayerShip;
import fr.zallatia.spacecorsaJJ.business.world.BackgroundDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.PlanetDrawableObject;
import fr.zallatia.spacecorsaJJ.business.world.Portal;
import fr.zallatia.spacecorsaJJ.display.Background;
import fr.zallatia.spacecorsaJJ.engine.Vector2;
import fr.zallatia.spacecorsaJJ.game.MultiplayerGame;
import fr.zallatia.spacecorsaJJ.game.levels.Level;
import fr.zallatia.spacecorsaJJ.game.levels.LevelAnimator;
import fr.zallatia.spacecorsaJJ.game.levels.LevelId;
import fr.zallatia.spacecorsaJJ.multi.business.Team;
import fr.zallatia.spacecorsaJJ.multi.config.GameType;

import java.util.ArrayList;
import java.util.List;

public class PlayerBayLevelBuilder {

	private static void addFlecheTeamDeathMatch(List<Element> allElements){
		// Each arrow sits nearer the centre than one portal, for example (9200,0) in front of
		// (10000,0), and the angles on the negative side mirror those on the positive side.
		allElements.add(GamePools.newFleche().init(new Vector2(9200,0),-90).withGlow());
		allElements.add(GamePools.newFleche().init(new Vector2(+8400,+5400),-45).withGlow());
		allElements.add(GamePools.newFleche().init(new Vector2(+8400,-5600),-135).withGlow());
		allElements.add(GamePools.newFleche().init(new Vector2(-9200,0),+90).withGlow());
		allElements.add(GamePools.newFleche().init(new Vector2(-8400,+5400),+45).withGlow());
		allElements.add(GamePools.newFleche().init(new Vector2(-8400,-5600),+135).withGlow());
	}
	
	private static void addPortals(List<Element> allElements){
		switch (MultiplayerGame.gameType) {
		// Only team deathmatch adds portals; any other type falls through and leaves the list
		// unchanged.
		case TEAM_DEATHMATCH  :{addPortalsTeamDeathMatch(allElements);}break;
		default :
		}
	}
	private static void addPortalsTeamDeathMatch(List<Element> allElements){
		// When the local team is A, the positive-x portals are blue and the negative-x ones red;
		// otherwise the colours swap.
		boolean meAtPositif = MultiplayerGame.team.equals(Team.A);
		
		allElements.add( getPortalOfMyTeam(new Vector2(10000,0),meAtPositif));
		allElements.add( getPortalOfMyTeam(new Vector2(9000,6000),meAtPositif));
		allElements.add( getPortalOfMyTeam(new Vector2(9000,-6000),meAtPositif));
		allElements.add( getPortalOfMyTeam(new Vector2(-10000,0),!meAtPositif));
		allElements.add( getPortalOfMyTeam(new Vector2(-9000,6000),!meAtPositif));
		allElements.add( getPortalOfMyTeam(new Vector2(-9000,-6000),!meAtPositif));
	}
	/**
	 * A true color gives a blue tint of (0.4, 0.4, 1), and false gives a red tint of (1, 0.4,
	 * 0.4). Every portal is set unusable, drawn on the radar without a mini icon, and tagged with
	 * the local team whatever its colour.
	 */
	private static Portal getPortalOfMyTeam(Vector2 position , boolean color)
	{
		Portal p1 = GamePools.newPortal().init(color?"TEAM BLUE":"TEAM RED");
		p1.position.setSameAs(position);
		p1.initialPlayerSpin = 0;
		p1.canBeUsed = false;
		p1.drawOnRadar = true;
		p1.drawMiniIcon = false;
		p1.team = MultiplayerGame.team;
		if(color)//blue :
		{
			p1.r = 0.4f;p1.g= 0.4f;p1.b = 1f;//Teint
		}else
		{
			p1.r = 1f;p1.g= 0.4f;p1.b = 0.4f;//Teint
		}
		return p1;
	}
	public static Level getPlayerBayLevel() {
		List<Element> allElements = new ArrayList<>();
		
		addPortals(allElements);
		
		//for FFA : 
		allElements.add(PlayerShip.instance());
		
		Level level = new Level(LevelId.FFA_THE_PLAYER_PAY,allElements,LevelAnimator.NOP);
		level.musicResourceId = R.raw.voyager; 
		level.backGroundImage = Background.BackImage.Black_default;
		
		
		BackgroundDrawableObject planet = GamePools.newPlanetDrawable().init(PlanetDrawableObject.Kind.red_planet, Vector2.ZERO,12);
		level.backgroundDrawableObjects = new BackgroundDrawableObject[]{planet};
		
		if(MultiplayerGame.gameType.equals(GameType.TEAM_DEATHMATCH))
		{
			// The arrows go into the level's draw-only list, not into the element list given to
			// the constructor.
			addFlecheTeamDeathMatch(level.drawOnlyelements);
		}
		
		return level;
	}

}
