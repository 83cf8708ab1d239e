package io.realm;

/**
 * Stand-in for the Realm database library (its native engine and bytecode plug-in can't run on the
 * JVM): the base class of a stored model.
 */
public abstract class RealmObject {
}
