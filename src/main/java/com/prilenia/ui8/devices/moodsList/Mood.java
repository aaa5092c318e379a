/*
 * JSON-mapped mood with an integer id and a nested name object that holds display text. Ordering
 * and equality both look only at the id, so two moods with the same id are equal whatever their
 * names.
 */
package com.prilenia.ui8.devices.moodsList;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Mood implements Comparable
{
  @JsonProperty("id")
  private int id;

  @JsonProperty("name")
  private MoodName name;

  public int getId()
  {
    return id;
  }

  public MoodName getName()
  {
    return name;
  }

  @Override
  public int compareTo(Object o)
  {
    // Casts the argument to Mood and orders by id; ids 2 and 7 give a negative result.
    return Integer.compare(id, ((Mood) o).id);
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setName(MoodName name)
  {
    this.name = name;
  }

  @Override
  public boolean equals(Object o)
  {
    return (this.id == (((Mood) o).id));
  }

  public class MoodName
  {
    @JsonProperty("text")
    private String text;

    public String getText()
    {
      return text;
    }

    public void setText(String text)
    {
      this.text = text;
    }

    public void ignoreText(String text)
    {

    }
  }
}
