package Info;

/**
 * An uploaded picture of a call being published: the same fields as a show's (IssuesInfo).
 */
public class IssuesYueInfo extends IssuesInfo {
}
