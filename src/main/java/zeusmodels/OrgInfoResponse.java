package zeusmodels;

/** The work e-mail check's reply as backend type 2 sends it: the same fields as backend type 1's. */
public class OrgInfoResponse extends sfmodels.OrgInfoResponse {
}
