package app.zeus.request

/** The b2 feed page request (site, search text and offset, where the feed shows) as the feed callback names it. */
typealias FeedRequestParams = request.OrgChartRequest
