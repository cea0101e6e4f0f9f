package base;

/**
 * Base of the objects the API's activity settings are read into (activity groups, activity types
 * and their channel configuration fields).
 */
public abstract class ApiObject {
}
