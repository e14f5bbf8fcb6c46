package repository

/** A view model's calendar requests, run by [dataSource]. */
class CalendarRepository(@JvmField val dataSource: CalendarDataSource = CalendarDataSource())
