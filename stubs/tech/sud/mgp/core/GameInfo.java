// Stand-in for the Sud game SDK's game description (tech.sud.mgp.core); the app only keeps lists of it.
package tech.sud.mgp.core;

public class GameInfo {
}
