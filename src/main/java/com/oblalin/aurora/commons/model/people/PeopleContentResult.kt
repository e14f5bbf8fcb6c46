package com.oblalin.aurora.commons.model.people

/** A page of the people search (peopledataserver search, v1/identity/people). */
class PeopleContentResult
