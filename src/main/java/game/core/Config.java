package game.core;

/**
 * Session settings held in GameMidlet.session.
 */
public class Config {
}
